package com.ralvivia.module.utils

import android.content.Context
import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * GCM authenticates as well as encrypts: a changed byte or a wrong key fails doFinal rather than
 * giving garbage.
 */
private const val TRANSFORMATION = "AES/GCM/NoPadding"
private const val IV_SIZE = 12
private const val TAG_BITS = 128
private const val KEY_FILE = "encrypt_key"
private const val KEY_NAME = "key"

/**
 * This install's AES key: made at random on first use and kept in a private preferences file.
 */
private val key: SecretKey by lazy {
    val prefs = Contextor.getInstance().getContext().getSharedPreferences(KEY_FILE, Context.MODE_PRIVATE)
    val stored = prefs.getString(KEY_NAME, null)
    if (stored != null) {
        SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES")
    } else {
        // A 256-bit key made once and saved, so later launches decrypt what earlier ones wrote.
        // Clearing the preferences file loses every stored value.
        KeyGenerator.getInstance("AES").apply { init(256) }.generateKey().also {
            prefs.edit().putString(KEY_NAME, Base64.encodeToString(it.encoded, Base64.NO_WRAP)).apply()
        }
    }
}

/**
 * Encrypts a stored value with AES-GCM under a fresh IV: Base64 of IV and ciphertext. null stays
 * null.
 */
fun encrypt(value: String?): String? {
    value ?: return null
    val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
    val cipher = Cipher.getInstance(TRANSFORMATION).apply { init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(TAG_BITS, iv)) }
    // Layout is the 12-byte IV, then the ciphertext with its 16-byte tag. Example: "hello" gives
    // 12 + 5 + 16 = 33 bytes, 44 Base64 characters.
    return Base64.encodeToString(iv + cipher.doFinal(value.toByteArray()), Base64.NO_WRAP)
}

/**
 * Reverses encrypt; a value that was not encrypted with this install's key throws.
 */
fun decrypt(value: String): String {
    val bytes = Base64.decode(value, Base64.NO_WRAP)
    val cipher = Cipher.getInstance(TRANSFORMATION).apply {
        // The IV is read back from the first IV_SIZE bytes, matching the layout encrypt writes.
        init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(TAG_BITS, bytes, 0, IV_SIZE))
    }
    return String(cipher.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE))
}
