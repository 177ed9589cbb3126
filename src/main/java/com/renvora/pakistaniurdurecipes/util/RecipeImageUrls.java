/*
 * Holds the shared base URL prefix for recipe images as a public, non-final static field.
 */
package com.renvora.pakistaniurdurecipes.util;

public class RecipeImageUrls {

    public static String baseUrl =  "https://cdn.example/fit-in/1000x1000/android/app-receipes/";

}
