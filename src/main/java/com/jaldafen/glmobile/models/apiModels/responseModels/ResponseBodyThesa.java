/*
 * Response "Body" whose "return" list is mapped to ResponseDataItemThesa entries. Parsing is not
 * strict, so extra elements are skipped. The list field begins as an empty ArrayList, never null
 * on a new instance. name is unannotated, so it is not part of the XML mapping.
 */
package com.jaldafen.glmobile.models.apiModels.responseModels;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "Body", strict = false)
public class ResponseBodyThesa {

    private String name ="";

    @ElementList(name = "return", required = false)
    private List<ResponseDataItemThesa> list_items = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ResponseDataItemThesa> getList_items() {
        return list_items;
    }

    public void setList_items(List<ResponseDataItemThesa> list_items) {
        this.list_items = list_items;
    }
}
