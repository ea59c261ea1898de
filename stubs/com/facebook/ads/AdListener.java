package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network ad listener: a(Ad) loaded, a(Ad, AdError) failed,
 * b(Ad) clicked, c(Ad) impression logged.
 */
public interface AdListener {
    void a(Ad ad);

    void a(Ad ad, AdError error);

    void b(Ad ad);

    void c(Ad ad);
}
