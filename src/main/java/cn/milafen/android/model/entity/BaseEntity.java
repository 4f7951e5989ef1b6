/*
 * A generic envelope with plain getters and setters; T changes per call, for example
 * BaseEntity<SetEntity> for config and BaseEntity<String> for gifts.
 */
package cn.milafen.android.model.entity;

/**
 * Envelope of every backend answer: a status code, a message and the payload.
 */
public class BaseEntity<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * The payload is printed through its own toString, or as "null" when absent.
     */
    @Override
    public String toString() {
        return "BaseEntity{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
