/*
 * Holds one article's name; toString returns it unchanged, so anything that prints an Article
 * shows only that name.
 */
package com.ObbeRel.Up;

/**
 * One article: a folder under assets/Pages, shown in the list by its name.
 */
public class Article {
    String mName;

    public Article(String mName) {
        this.mName = mName;
    }

    public String getName() {
        return mName;
    }

    @Override
    public String toString() {
        return mName;
    }
}
