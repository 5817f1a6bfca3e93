/*
 * Gson-mapped result page: a MetaModel with the paging data and the list of ObjectModel entries,
 * both mapped by field name.
 */
package com.telsaza.telsaza.models;

import java.io.Serializable;
import java.util.List;

public class QuestionModel implements Serializable {

    private MetaModel meta;

    private List<ObjectModel> objects;

    public final MetaModel getMeta() {
        return this.meta;
    }

    public final List<ObjectModel> getObjects() {
        return this.objects;
    }
}
