// Stand-in for AppCompat's saved-state provider of an activity.
package g;

public final class i_2 {

    public i_2(k_2 activity) {
    }
}
