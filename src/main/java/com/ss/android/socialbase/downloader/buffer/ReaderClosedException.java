package com.ss.android.socialbase.downloader.buffer;

/**
 * 内部特定异常，作为读取器被 cancel 后退出的特殊标识
 */
final class ReaderClosedException extends Exception {
}
