package app.bean;

import com.zalletia.letsgo.pojo.proto.subject.Subject;

public class SubjectHolderZ {
    public Subject mSubject;
    public SubjectHolderZ(Subject subject){
        // Parameter subject is stored as mSubject, which stays mutable.
        mSubject = subject;
    }
}
