package com.jallera.myvideostatus.download;

/**
 * Retrofit service of the search interactor; the interactor makes its calls through ApiService.
 */
public interface DownloadService {
}
