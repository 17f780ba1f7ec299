/*
 * Loads the subnet list from cn.acl, the file App copies into the app's files directory, into a
 * SortedList ordered by Subnet's own comparison. The sorter's change callbacks do nothing because
 * no view observes this list.
 */
package net.ellarex.gogo

import androidx.recyclerview.widget.SortedList
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import net.ellarex.gogo.utils.Subnet

class Acl {
    companion object {
        const val subnetFilePath = "cn.acl"
        const val TAG = "Acl"

        /**
         * Every line must parse: a line that Subnet.fromString maps to null ends the load with a
         * NullPointerException, and a missing file raises FileNotFoundException. forEachLine
         * closes the reader when it finishes.
         */
        @Throws(FileNotFoundException::class)
        fun getSubnets(): SortedList<Subnet> {

            val list: SortedList<Subnet> = SortedList(Subnet::class.java, SubnetSorter)
            BufferedReader(
                FileReader(
                    File(
                        App.app.getFilesDir(),
                        subnetFilePath
                    )
                )
            ).forEachLine {
                list.add(Subnet.fromString(it)!!)
            }
            return list
        }

    }

    private open class DefaultSorter<T : Comparable<T>> : BaseSorter<T>() {
        override fun compareNonNull(o1: T, o2: T) = o1.compareTo(o2)
    }

    private object SubnetSorter: DefaultSorter<Subnet>()

    private abstract class BaseSorter<T> : SortedList.Callback<T>() {
        override fun onChanged(position: Int, count: Int) {}
        override fun onMoved(fromPosition: Int, toPosition: Int) {}
        override fun onInserted(position: Int, count: Int) {}
        override fun onRemoved(position: Int, count: Int) {}

        override fun areItemsTheSame(item1: T?, item2: T?) = item1 == item2
        override fun areContentsTheSame(oldItem: T?, newItem: T?) = oldItem == newItem

        /**
         * Nulls sort after every non-null item: compare(null, x) is 1, compare(x, null) is -1, and
         * two nulls give 0.
         */
        override fun compare(o1: T?, o2: T?): Int {
            if (o1 == null) return if (o2 == null) 0 else 1
            if (o2 == null) return -1
            return compareNonNull(o1, o2)
        }

        abstract fun compareNonNull(o1: T, o2: T): Int
    }
}
