package per.goweii.anylayer;

/** Stand-in for AnyLayer 3.x's Align: where a PopupLayer puts its content relative to the target view. */
public final class Align {
    private Align() {
    }

    /** Which side of the target the popup mainly opens on: beside it, or above/below it. */
    public enum Direction {
        HORIZONTAL, VERTICAL
    }

    /** CENTER: centred on the target; TO_LEFT / TO_RIGHT: just outside its left / right edge; ALIGN_*: edges lined up. */
    public enum Horizontal {
        CENTER, TO_LEFT, TO_RIGHT, ALIGN_LEFT, ALIGN_RIGHT
    }

    /** CENTER: centred on the target; ABOVE / BELOW: just outside its top / bottom edge; ALIGN_*: edges lined up. */
    public enum Vertical {
        CENTER, ABOVE, BELOW, ALIGN_TOP, ALIGN_BOTTOM
    }
}
