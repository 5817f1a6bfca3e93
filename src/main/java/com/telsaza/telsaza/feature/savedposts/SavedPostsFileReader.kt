/*
 * Reads a file holding one JSON object per line and maps each line, in file order, to a
 * SearchResultItem built from its title, post name, post id and category id.
 */
package com.telsaza.telsaza.feature.savedposts

import com.telsaza.telsaza.others.SearchResultItem
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader

/**
 * Parses a JSON-lines file (one [JSONObject] per line) into a flat list of
 * [SearchResultItem]s. Any read or parse error yields an empty list.
 */
class SavedPostsFileReader(private val file: File) {
    fun read(): List<SearchResultItem> {
        val result = ArrayList<SearchResultItem>()
        try {
            BufferedReader(InputStreamReader(FileInputStream(file))).use { br ->
                while (true) {
                    // The loop ends at end of file. A blank line makes JSONObject throw, which
                    // ends the whole read.
                    val line = br.readLine() ?: break
                    val jsonObject = JSONObject(line)
                    // A missing or wrongly typed key throws JSONException.
                    val temp = SearchResultItem().apply {
                        setParent(jsonObject.getString("TITLE"))
                        setName(jsonObject.getString("post_name"))
                        setPostId(jsonObject.getInt("POST_ID"))
                        setCategoryId(jsonObject.getInt("CATEGORY_ID"))
                    }
                    result.add(temp)
                }
            }
            return result
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Any error throws away items already parsed, so callers get an empty list, never a
        // partial one. FileNotFoundException is an IOException, so it is matched before the
        // broader catch.
        return emptyList()
    }
}
