/*
 * Returns the text between the first <body> and </body>, with tags and brace blocks removed and
 * &nbsp; turned into spaces. If either tag is missing or out of order, the input is returned
 * unchanged.
 */
package com.ralvivia.utils.extensions

fun String.removeHtml(): String {
    val startTag = indexOf("<body>")
    val endTag = indexOf("</body>")
    if (startTag == -1 || endTag == -1 || endTag <= startTag) return this
    // The 6 skips the length of "<body>".
    val subString = substring(startTag + 6, endTag)
    return subString
        .replace("<.*?>".toRegex(), "")
        .replace("\\{.*?\\}".toRegex(), "")
        .replace("&nbsp;", " ")
}
