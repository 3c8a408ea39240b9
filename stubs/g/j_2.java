// Stand-in for AppCompat's context-available listener of an activity.
package g;

public final class j_2 {

    public j_2(k_2 activity) {
    }
}
