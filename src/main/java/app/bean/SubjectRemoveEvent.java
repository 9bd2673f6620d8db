package app.bean;

import com.zalletia.letsgo.pojo.proto.subject.Subject;

public class SubjectHolderZ {
    public Subject subject;
    public SubjectHolderZ(Subject subject){
        // Stays mutable.
        this.subject = subject;
    }
}
