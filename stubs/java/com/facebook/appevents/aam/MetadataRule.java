// Stand-in for the Facebook Android SDK (com.facebook.android:facebook-core), which no registry
// here serves: only the members the app's code calls. The automatic-advanced-matching rules, a
// JSON object of rule name -> {"k": keys, "v": value regex}; updateRules replaces them all.
package com.facebook.appevents.aam;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import org.json.JSONException;
import org.json.JSONObject;

public final class MetadataRule {
    private static final Set<MetadataRule> rules = Collections.synchronizedSet(new HashSet<MetadataRule>());

    private final String name;
    private final String keyRules;
    private final String valRule;

    private MetadataRule(String name, String keyRules, String valRule) {
        this.name = name;
        this.keyRules = keyRules;
        this.valRule = valRule;
    }

    public static Set<MetadataRule> getRules() {
        return new HashSet<>(rules);
    }

    public static void updateRules(String rulesFromServer) {
        try {
            rules.clear();
            JSONObject json = new JSONObject(rulesFromServer);
            Iterator<String> names = json.keys();
            while (names.hasNext()) {
                String key = names.next();
                JSONObject rule = json.optJSONObject(key);
                if (rule == null) {
                    continue;
                }
                String k = rule.optString("k");
                String v = rule.optString("v");
                if (k.length() != 0) {
                    rules.add(new MetadataRule(key, k, v));
                }
            }
        } catch (JSONException ignored) {
        }
    }

    public String getName() {
        return name;
    }

    public String getKeyRules() {
        return keyRules;
    }

    public String getValRule() {
        return valRule;
    }
}
