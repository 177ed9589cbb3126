/*
 * Shows a form asking what is wrong with one recipe and hands the text to an e-mail app through an
 * ACTION_SENDTO intent. newInstance stores the recipe id and name in the fragment arguments, and
 * the send handler reads them back at click time to build the subject. The dialog therefore has to
 * be created through newInstance: the bare constructor leaves no arguments to read.
 */
package app.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.renvora.pakistaniurdurecipes.R;

/**
 * Asks what is wrong with a recipe and sends it by e-mail to the feedback address.
 */
public class ReportIssueDialog extends DialogFragment {

    /**
     * Implemented by the screen that shows the dialog; it declares nothing.
     */
    public interface ReportListener {
    }

    /**
     * The values go into the fragment's argument Bundle, so they survive the system recreating the
     * fragment. The keys recipeId and recipeName must match the ones read when the subject is
     * built.
     */
    public static ReportIssueDialog newInstance(String recipeId, String recipeName) {
        ReportIssueDialog dialog = new ReportIssueDialog();
        Bundle args = new Bundle();
        args.putString("recipeId", recipeId);
        args.putString("recipeName", recipeName);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_report_issue, container, false);
        final EditText issueView = view.findViewById(R.id.editIssue);
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.btnSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input of only spaces counts as empty; in that case the error is
                // shown on the field and the dialog stays open.
                String issue = issueView.getText().toString().trim();
                if (issue.isEmpty()) {
                    issueView.setError("Please describe the issue");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@recipes.example"));
                // The subject joins the id and the name from the arguments, for example id 3 and
                // Mutton Karahi give "Issue in recipe 3: Mutton Karahi".
                intent.putExtra(Intent.EXTRA_SUBJECT, "Issue in recipe " + getArguments().getString("recipeId")
                        + ": " + getArguments().getString("recipeName"));
                intent.putExtra(Intent.EXTRA_TEXT, issue);
                // With no app able to take a mailto intent, startActivity throws; a toast reports
                // it and the dialog is still dismissed below.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getContext(), "No App Available", Toast.LENGTH_SHORT).show();
                }
                dismiss();
            }
        });
        return view;
    }
}
