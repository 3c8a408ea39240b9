// Stand-in for AndroidX's ActivityResultCallback: what a launcher hands its result to.
package androidx.activity.result;

public interface ActivityResultCallback<O> {

    void onActivityResult(O result);
}
