package app.ui;

import java.util.List;

/**
 * The constructor takes a List, but it is stored and compared as a plain Object.
 */
public final class Quadruple {
    public final Boolean first;
    public final Boolean second;
    public final Object third;
    public final Boolean fourth;

    public Quadruple(Boolean first, Boolean second, List third, Boolean fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Quadruple) {
                Quadruple otherPair = (Quadruple) other;
                if (this.first.equals(otherPair.first) && this.second.equals(otherPair.second) && k5.h.a(this.third, otherPair.third) && this.fourth.equals(otherPair.fourth)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.first.hashCode() * 31;
        int result2 = (result + this.second.hashCode()) * 31;
        Object obj = this.third;
        int i = 0;
        if (obj != null) {
            i = obj.hashCode();
        }
        return ((result2 + i) * 31) + this.fourth.hashCode();
    }

    @Override
    public final String toString() {
        return "Quadruple(first=" + this.first + ", second=" + this.second + ", third=" + this.third + ", fourth=" + this.fourth + ")";
    }

}
