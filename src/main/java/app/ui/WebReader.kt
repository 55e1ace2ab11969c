/*
 * Provides a ViewModel that holds two LiveData channels and the scan that turns a page address
 * into an image address. findImageUrl fetches the URL and returns it directly if the response is
 * an image. Otherwise it reads the body as text and inspects each tag's inner text for image meta
 * tags, and in the restricted mode also for img and link tags. In the restricted mode, an address
 * that yields nothing is cut back toward its parent path and tried again.
 */
package app.ui

import android.widget.ImageButton

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.StringWriter
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

class WebReader : ViewModel() {

    @JvmField
    val buttonLiveData = MutableLiveData<Pair<ImageButton, String>>()

    /**
     * Starts as Pair(null, null), so observers can tell that no download outcome has been posted
     * yet.
     */
    @JvmField
    val resultLiveData = MutableLiveData<Pair<Boolean?, String?>>(Pair(null,null))

    private val imageMetaPattern = "(.)+(property|name)\\=\\\"[a-z]+\\:image\\\"(.)+".toRegex(RegexOption.IGNORE_CASE)

    /**
     * Applied to lowercased tag text that begins "link href" and contains .png or .jpg followed by
     * at least one more character.
     */
    private val imageLinkPattern = "^link href(.)+\\.(png|jpg)(.)+".toRegex(RegexOption.IGNORE_CASE)

    private val quoteRegex = "\\\"".toRegex()

    /**
     * restrictToFirefox selects the browser user agent and turns on the img/link scanning and the
     * parent-path retries. The result is the first absolute address found, or null.
     */
    fun findImageUrl(url: String, restrictToFirefox: Boolean): String? {
        var newLength = 0
        var currentUrl = url
        while (true) {
            try {
                with(URL(currentUrl).openConnection() as HttpURLConnection) {
                    setRequestProperty(
                            "User-Agent",
                            if (restrictToFirefox) {
                                "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:87.0) Gecko/20100101 Firefox/87.0"
                            }
                            else {
                                "WhatsApp/2.2100.4 N"
                            }
                    )
                    // Request settings must come before the contentType read below, because that
                    // read opens the connection. A null content type throws and is caught as a
                    // failed attempt.
                    instanceFollowRedirects = true
                    val ctype = contentType.lowercase(Locale.ROOT)
                    if (ctype.startsWith("image")) {
                        return currentUrl
                    } else {
                        val response = readStreamText(inputStream)
                        if (response.isNotEmpty()) {
                            val sb = StringBuilder()
                            for (char in response) {
                                if (char == '<') {
                                    sb.setLength(0)
                                } else if (char == '>') {
                                    if (imageMetaPattern.matches(sb.toString())) {
                                        val imageUrl = LinkExtractor.extractUrl(sb.toString())
                                        if (imageUrl != null) {
                                            return imageUrl
                                        }
                                    }

                                    // look in img tags only in fallback context
                                    if (restrictToFirefox && sb.toString().lowercase(Locale.ROOT).startsWith("img ")) {
                                        val imageUrl = LinkExtractor.extractUrl(sb.toString())
                                        if (imageUrl != null) {
                                            return imageUrl
                                        }
                                    }

                                    // same in link tags
                                    if (restrictToFirefox) {
                                        if (imageLinkPattern.matches(sb.toString().lowercase(Locale.ROOT))) {
                                            val imageUrl = LinkExtractor.extractUrl(sb.toString())
                                            if (imageUrl != null) {
                                                return imageUrl
                                            }
                                        }
                                    }

                                    // Cleared after each tag so text between tags never reaches
                                    // the next check.
                                    sb.setLength(0)
                                } else {
                                    sb.append(char)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
            // fallback iteration
            if (!restrictToFirefox) {
                // The first pass makes only one attempt, and the caller then tries the restricted
                // pass.
                return null
            }
            newLength = if (currentUrl.isNotEmpty() && currentUrl[currentUrl.length-1] == '/') {
                currentUrl.length - 1
            }
            else if (currentUrl.contains('/')) {
                currentUrl.lastIndexOf('/') + 1
            }
            else {
                break
            }
            currentUrl = currentUrl.substring(0, newLength)
        }
        return null
    }

    /**
     * Reads the whole body into memory in 8K-character chunks, always decoding it as UTF-8. use
     * closes the stream when done.
     */
    private fun readStreamText(inputStream: InputStream): String {
        return BufferedReader(InputStreamReader(BufferedInputStream(inputStream), Charsets.UTF_8)).use { br ->
            val sb = StringWriter()
            val buffer = CharArray(1024*8)
            while (true) {
                val readBytes = br.read(buffer)
                if (readBytes < 0) {
                    break
                }
                sb.write(buffer, 0, readBytes)
            }
            sb.toString()
        }
    }

}
