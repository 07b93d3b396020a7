/*
 * Response "Body" whose "return" list becomes ResponseDataItemWOD entries. Undeclared elements are
 * tolerated since parsing is not strict. An empty ArrayList is the starting value, so a new
 * instance never returns null. name is not annotated, so XML reading and writing ignore it.
 */
package com.jaldafen.glmobile.models.apiModels.responseModels;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "Body", strict = false)
public class ResponseBodyWOD {

    private String name ="";

    @ElementList(name = "return", required = false)
    private List<ResponseDataItemWOD> list_items = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ResponseDataItemWOD> getList_items() {
        return list_items;
    }

    public void setList_items(List<ResponseDataItemWOD> list_items) {
        this.list_items = list_items;
    }
}
