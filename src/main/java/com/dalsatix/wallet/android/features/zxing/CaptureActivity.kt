package com.dalsatix.wallet.android.features.zxing

/**
 * The QR code scanner. zxing-android-embedded's screen does the scanning and returns the text
 * read under "SCAN_RESULT".
 */
class CaptureActivity : com.journeyapps.barcodescanner.CaptureActivity()
