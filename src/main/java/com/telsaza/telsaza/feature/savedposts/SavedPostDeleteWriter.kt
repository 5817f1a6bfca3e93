package com.telsaza.telsaza.feature.savedposts

import androidx.lifecycle.MutableLiveData
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter

/**
 * Copies every line from [oldFile] to [newFile] except the one matching [categoryId]/[postId],
 * then replaces [oldFile] with [newFile] and deletes [dataFile]. Whether this succeeded is
 * posted to [result].
 */
class SavedPostDeleteWriter(
    private val result: MutableLiveData<Boolean>,
    private val categoryId: Int,
    private val postId: Int,
    private val oldFile: File,
    private val newFile: File,
    private val dataFile: File
) {
    /**
     * postValue can be called from this background thread. Observers receive the value on the main
     * thread.
     */
    fun run() {
        result.postValue(rewrite())
    }

    private fun rewrite(): Boolean {
        try {
            val fileInputStream = FileInputStream(oldFile)
            val fileOutputStream = FileOutputStream(newFile)

            val br = BufferedReader(InputStreamReader(fileInputStream))
            val out = BufferedWriter(OutputStreamWriter(fileOutputStream))

            br.use {
                out.use {
                    while (true) {
                        val line = br.readLine() ?: break
                        val jsonObject = JSONObject(line)
                        // A line is dropped only when both ids match, so every duplicate entry is removed.
                        // A line missing either key throws JSONException and returns false before oldFile
                        // is touched.
                        if (!(jsonObject.getInt("CATEGORY_ID") == categoryId && jsonObject.getInt("POST_ID") == postId)) {
                            out.append(line).append(System.getProperty("line.separator"))
                        }
                    }
                }
            }

            // Both streams are closed (on a failure too) before the delete and rename, so newFile
            // holds all written lines first.
            oldFile.delete()
            newFile.renameTo(oldFile)
            dataFile.delete()
            return true
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return false
    }
}
