/*
 * Reads the book path from the AppSchema singleton and closes at once if that path is not an
 * existing regular file. Otherwise it uses the file name without extension as the title and shows
 * the full name as its only content.
 */
package org.welvoria.school.view.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import org.welvoria.school.mvvm.schema.AppSchema

/** Reader of the EPUB file whose path AppSchema.epubFile holds (set before this starts). */
class EpubReaderActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val book = File(AppSchema.getInstance().epubFile)
        if (!book.isFile) {
            finish()
            return
        }
        title = book.nameWithoutExtension
        setContentView(TextView(this).apply { text = book.name })
    }
}
