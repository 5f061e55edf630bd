// Stand-in for the file picker's sort constants (its library is not in the tree nor served):
// one bit per sort key, combined in a file list's sort flags.
package filemanager.picker.core.constants;

public final class SortFlags {
    private SortFlags() {
    }

    public static int sortByName() {
        return 1;
    }

    public static int sortBySize() {
        return 1 << 1;
    }

    public static int sortByDate() {
        return 1 << 2;
    }

    public static int sortReverse() {
        return 1 << 10;
    }
}
