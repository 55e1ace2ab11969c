/*
 * Downloads the picture that a piece of shared text points at into the app's external files
 * directory. Every outcome is reported through reader.resultLiveData as a Pair: true with the
 * saved file's absolute path, or false with a localized message. invoke runs download on the
 * calling thread and returns Unit, so the launcher decides which thread does the network work.
 * postValue lets the result be delivered from a background thread. The flow is: LinkExtractor
 * finds the address, WebReader.findImageUrl resolves it to an image URL in two passes, and the
 * bytes are then streamed to a file.
 */
package app.ui

import android.content.Context

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

import org.evravex.linksaver.R

class ImageDownloadCoroutine(
        private val reader: WebReader,
        private val context: Context,
        private val url: String
) : (Any, Any) -> Any {

    // The launched block: runs the download.
    override fun invoke(scope: Any, completion: Any): Any {
        download()
        return Unit
    }


    fun download() {

        val url = LinkExtractor.extractUrl(url)

        if (url == null) {
            reader.resultLiveData.postValue(
                    Pair(
                            false,
                            context.getString(R.string.no_address_shared)
                    )
            )
        }
        else {
            // The first pass checks only the given page. The second pass also scans img and link
            // tags and retries on parent paths, and it runs only when the first finds nothing.
            val imageUrl = reader.findImageUrl(url, restrictToFirefox = false)
                    ?: reader.findImageUrl(url, restrictToFirefox = true)
            if (imageUrl == null) {
                reader.resultLiveData.postValue(
                        Pair(
                                false,
                                context.getString(R.string.no_picture_found, url)
                        )
                )
            }
            else {
                with(URL(imageUrl).openConnection() as HttpURLConnection) {
                    // A missing content type becomes an empty string, so it fails the image check
                    // instead of throwing.
                    val contentType = (contentType ?: "").lowercase(Locale.ROOT)
                    if (contentType.startsWith("image/")) {
                        // The extension comes from the MIME subtype: "image/jpeg; charset=x"
                        // splits to "jpeg; charset=x" and then to "jpeg", giving "linksaver.jpeg".
                        // A later download with the same subtype writes to the same file.
                        val exportFile = File(
                                context.getExternalFilesDir(null),
                                "linksaver." + contentType.split('/')[1].split(';')[0]
                        )
                        // Failures while reading or writing are posted as a false result, and the
                        // connection is closed in every case. Exceptions from opening the
                        // connection or reading the content type happen before this try, so it
                        // does not catch them.
                        try {
                            BufferedInputStream(inputStream).use { bis ->
                                FileOutputStream(exportFile).use { fos ->
                                    val buffer = ByteArray(4096)
                                    // Copies in 4096-byte chunks until read returns -1 at end of
                                    // stream.
                                    var readBytes = bis.read(buffer)
                                    while (readBytes != -1) {
                                        fos.write(buffer, 0, readBytes)
                                        readBytes = bis.read(buffer)
                                    }
                                }
                            }
                            reader.resultLiveData.postValue(
                                    Pair(
                                            true,
                                            exportFile.absolutePath
                                    )
                            )
                        } catch (t: Exception) {
                            reader.resultLiveData.postValue(
                                    Pair(
                                            false,
                                            context.getString(R.string.error_while_reading, imageUrl, t.localizedMessage)
                                    )
                            )
                        } finally {
                            disconnect()
                        }
                    } else {
                        // A non-image response is reported against the resolved imageUrl, not the
                        // original address.
                        reader.resultLiveData.postValue(
                                Pair(
                                        false,
                                        context.getString(R.string.no_picture_found, imageUrl)
                                )
                        )
                    }
                }
            }
        }
    }

}
