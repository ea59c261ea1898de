package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network ad type (an ad service, not rebuilt): the handle that
 * ad callbacks receive.
 */
public interface Ad {
}
