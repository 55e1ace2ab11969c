package app.ui

import java.util.Locale

object LinkExtractor {
    private val splitRegex = "\\s+".toRegex()
    fun extractUrl(input: String): String? {
        val words = splitRegex.split(input.replace('\"',' ').replace('\'',' '))
        for (word in words) {
            if (word.lowercase(Locale.ROOT).startsWith("http://") || word.lowercase(Locale.ROOT).startsWith("https://")) {
                if (!word.contains('\"')) return word
            }
        }
        for (word in words) {
            if (word.lowercase(Locale.ROOT).startsWith("www.")) {
                if (!word.contains('\"')) return word
            }
        }
        return null
    }
}
