/*
 * Wraps one content response: a numeric request id and the list of materials returned for it.
 */
package cn.milafen.android.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes the list and each MaterialEntity, so those must be Serializable
 * too; a missing "content" key leaves the list null, not empty.
 */
public class ContentInfoEntity implements Serializable {
    @SerializedName("request_id")
    private int requestId;
    private List<MaterialEntity> content;

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public List<MaterialEntity> getContent() {
        return content;
    }

    public void setContent(List<MaterialEntity> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "ContentInfoEntity{" +
                "requestId=" + requestId +
                ", content=" + content +
                '}';
    }
}
