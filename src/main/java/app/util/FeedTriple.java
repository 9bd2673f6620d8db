package app.util;

/**
 * Three values kept together, e.g. the results of three requests combined by zip or combineLatest.
 */
public class FeedTriple<A, B, C> {
    public final A first;
    public final B second;
    public final C third;

    public FeedTriple(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public A first() {
        return first;
    }

    public B second() {
        return second;
    }

    public C third() {
        return third;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    public C getThird() {
        return third;
    }
}
