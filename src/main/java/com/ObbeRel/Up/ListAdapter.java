/*
 * Rows use the platform's single-TextView layout, which ArrayAdapter fills with each article's
 * toString, so every row reads just the name.
 */
package com.ObbeRel.Up;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Shows each article as one row of text with its name.
 */
public class ListAdapter extends ArrayAdapter<Article> {
    public ListAdapter(Context context, ArrayList<Article> articles) {
        super(context, android.R.layout.simple_list_item_1, articles);
    }
}
