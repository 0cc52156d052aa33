/*
 * Flattens a model list into indexed form keys in a caller's map, storing each model's id or its
 * trimmed name.
 */
package com.ralrerex.android.pojo;

import com.jalbetix.core.utils.IModel;
import com.jalbetix.core.utils.Is;

import java.util.List;
import java.util.Map;

public abstract class AForm {
    protected void toPackList(String key, Map<String, Object> pack, String field_name, List<IModel> models) {
        // Nothing is added when Is.empty reports the list as empty; otherwise indices run from 0,
        // e.g. key "Form", field "users" and two models give "Form[users][0]" and
        // "Form[users][1]".
        if (!Is.empty(models)) {
            int index = 0;
            for (IModel u : models) {
                pack.put(key + "[" + field_name + "][" + (index) + "]", u.getId());
                index++;
            }
        }
    }

    protected void toPackListExtractName(String key, Map<String, Object> pack, String field_name, List<IModel> models) {
        if (!Is.empty(models)) {
            int index = 0;
            for (IModel u : models) {
                pack.put(key + "[" + field_name + "][" + (index) + "]", u.getName().trim());
                index++;
            }
        }
    }
}
