/*
 * Hashes text with MD5; %02x keeps leading zeros, so every digest byte yields exactly two hex
 * digits.
 */
package org.welvoria.school.mvvm.util

import java.security.MessageDigest

object MD5HashGenerator {
    /** The MD5 of the text's UTF-8 bytes as 32 lowercase hex digits. */
    fun generate(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
