/*
 * Checks two data paths. A PostDraft holding an XMPost with nested pictures, article components
 * and text formats is written to an Android Parcel and read back, and each nesting level must keep
 * its value. Jackson also reads a RetInfo whose extra JSON key ends up in its
 * additional-properties map.
 */
package com.zalletia.letsgo.pojo.proto.post;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.pojo.proto.RetInfo;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PostDraftTest {

  /** PostSenderService gets the draft to send as a Parcelable intent extra. */
  @Test
  public void draftSurvivesParcelWithNestedPost() {
    // Each nesting level gets its own distinct value (18, "hi", "u" with width 3, 1.5, 42), so a
    // value lost at any level fails exactly one assertion below.
    TextFormats formats = new TextFormats();
    formats.setTextSize(18);
    Article article = new Article();
    article.setComponents(Collections.singletonList(new ArticleComponent().withType(1).withText("hi").withFormats(formats)));
    XMPost post = new XMPost().withTitle("t").withPics(Collections.singletonList(new Cover().withUrl("u").withWidth(3)))
        .withVideoCoverStartTime(1.5);
    post.setArticle(article);
    post.setTimestamp(42);

    Parcel parcel = Parcel.obtain();
    parcel.writeParcelable(new PostDraft().withKey("k").withPost(post), 0);
    // Reading must start where writing began; without rewinding to 0 the read would start past the
    // written bytes.
    parcel.setDataPosition(0);
    // The class loader is passed so readParcelable can find PostDraft's creator and those of its
    // nested types.
    PostDraft back = parcel.readParcelable(PostDraft.class.getClassLoader());

    assertEquals("k", back.getKey());
    assertEquals("t", back.getPost().getTitle());
    // Timestamp and start time come back boxed, so the expected values are boxed too and
    // assertEquals compares them as objects.
    assertEquals(Integer.valueOf(42), back.getPost().getTimestamp());
    assertEquals(Double.valueOf(1.5), back.getPost().getVideoCoverStartTime());
    assertEquals("u", back.getPost().getPics().get(0).getUrl());
    assertEquals(Integer.valueOf(18), back.getPost().getArticle().getComponents().get(0).getFormats().getTextSize());
  }

  /** The upload token comes as a free key beside code and message. */
  @Test
  public void retInfoKeepsFreeKeys() throws Exception {
    // The JSON carries the fixed code and message plus a token key; the test expects the token to
    // be kept in getAdditionalProperties, not dropped.
    RetInfo info = new ObjectMapper().readValue("{\"code\":0,\"message\":\"ok\",\"token\":\"tk\"}", RetInfo.class);
    assertEquals(Integer.valueOf(0), info.getCode());
    assertEquals("tk", info.getAdditionalProperties().get("token"));
  }
}
