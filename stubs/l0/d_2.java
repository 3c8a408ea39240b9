// Stand-in for AndroidX's SavedStateRegistry: it keeps the providers registered with it.
package l0;

import java.util.HashMap;
import java.util.Map;

public final class d_2 {

    public final Map<String, Object> providers = new HashMap<>();

    public void e(String key, Object provider) {
        providers.put(key, provider);
    }
}
