/*
 * Describes one file or directory entry whose natural ordering drives list sorting. The order
 * depends on the shared companion sortFlags, so the flags must be set before sorting, and changing
 * them reorders every list sorted afterwards. Directories always come before files. Otherwise the
 * first set flag among name, size and date chooses the key, with the extension as the fallback.
 * equals and hashCode cover all five fields.
 */
package filemanager.model

import filemanager.picker.core.constants.SortFlags
import java.io.File
import java.util.Locale

class FileDirItem(val path: String, val name: String, val isDirectory: Boolean, val children: Int, val size: Long) : Comparable<FileDirItem> {

    companion object {
        /**
         * This is a bitmask of SortFlags values shared by every instance. Name is checked before
         * size and size before date, so when several bits are set only the first one counts.
         */
        var sortFlags = 0
    }

    override fun compareTo(other: FileDirItem): Int {
        var result = when {
            // For example, a directory compared with a file returns -1 whatever flags are set. The
            // reverse step below never flips this.
            isDirectory && !other.isDirectory -> -1
            !isDirectory && other.isDirectory -> 1
            sortFlags and SortFlags.sortByName() != 0 -> {
                val name1 = name.lowercase(Locale.getDefault())
                val name2 = other.name.lowercase(Locale.getDefault())
                name1.compareTo(name2)
            }
            sortFlags and SortFlags.sortBySize() != 0 -> {
                when {
                    size == other.size -> 0
                    size > other.size -> 1
                    else -> -1
                }
            }
            sortFlags and SortFlags.sortByDate() != 0 -> {
                // lastModified is read from disk on each comparison. A missing file reports 0,
                // which puts it first in ascending order.
                val file1 = File(path)
                val file2 = File(other.path)
                when {
                    file1.lastModified() == file2.lastModified() -> 0
                    file1.lastModified() > file2.lastModified() -> 1
                    else -> -1
                }
            }
            else -> {
                // Directories compare by their full lowercased name and files by the text after
                // the last dot. "report.PDF" gives "pdf", while "README" gives "" and sorts before
                // any extension.
                val type1 = if (isDirectory) name.lowercase(Locale.getDefault()) else name.substringAfterLast('.', "").lowercase(Locale.getDefault())
                val type2 = if (other.isDirectory) other.name.lowercase(Locale.getDefault()) else other.name.substringAfterLast('.', "").lowercase(Locale.getDefault())
                type1.compareTo(type2)
            }
        }

        // directories stay before files even when the order is reversed
        if (isDirectory == other.isDirectory && sortFlags and SortFlags.sortReverse() != 0) {
            // For example, with sortByName and sortReverse, "a.txt" against "b.txt" first yields
            // -1 and then becomes a positive result, so "b.txt" comes first.
            result *= -1
        }

        return result
    }

    override fun equals(other: Any?) =
        when (other) {
            is FileDirItem -> path == other.path && name == other.name && isDirectory == other.isDirectory && children == other.children && size == other.size
            else -> false
        }

    /**
     * This hash mixes the same fields that equals compares, so equal items always hash alike.
     */
    override fun hashCode(): Int {
        var result = path.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (if (isDirectory) 1 else 0)
        result = 31 * result + children
        result = 31 * result + size.hashCode()
        return result
    }

    override fun toString(): String {
        return "FileDirItem(path=$path, name=$name, isDirectory=$isDirectory, children=$children, size=$size)"
    }
}
