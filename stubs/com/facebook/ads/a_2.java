package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network listener base: an AdListener whose click and
 * impression callbacks do nothing.
 */
public abstract class a_2 implements AdListener {

    @Override
    public void b(Ad ad) {
    }

    @Override
    public void c(Ad ad) {
    }
}
