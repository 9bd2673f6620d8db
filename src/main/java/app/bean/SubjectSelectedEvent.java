package app.bean;

import com.zalletia.letsgo.pojo.proto.subject.Subject;

public class SubjectHolderA {
    public final Subject subject;

    /**
     * Keeps the given Subject reference as is; null is not rejected.
     */
    public SubjectHolderA(Subject subject) {
        this.subject = subject;
    }
}
