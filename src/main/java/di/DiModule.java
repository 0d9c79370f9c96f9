package di;

/** Marks the graph's factory classes (CouponListFactory); it has no members. */
public interface DiModule {
}
