/*
 * Converts between the structured Article model and the generic XMPost record. The whole article
 * is stored as JSON in the post's content, and toArticle parses it back.
 */
package app.util;

import com.alibaba.fastjson.JSON;
import com.zalletia.letsgo.pojo.proto.post.Article;
import com.zalletia.letsgo.pojo.proto.post.ArticleComponent;
import com.zalletia.letsgo.pojo.proto.post.XMPost;

public class ArticleConverter {

  public static XMPost toXMPost(Article article) {
    XMPost post = new XMPost().withId(article.getId()).withType(4);
    if (CommonUtils.isPresent(article.getTitle())) {
      post.setTitle(article.getTitle());
    }

    StringBuilder builder = new StringBuilder();
    // Only type-1 components feed the description. Appending stops once the text passes 100
    // characters, but a whole component is added first, so components of 80 and then 50 characters
    // yield 130.
    for (ArticleComponent component : article.getComponents()) {
      if (component.getType() == 1) {
        builder.append(component.getText());
      } else {
        continue;
      }
      if (builder.length() > 100) {
        break;
      }
    }
    post.setDesc(builder.toString());
    post.setContent(JSON.toJSONString(article));
    return post;
  }

  public static Article toArticle(XMPost xmPost) {
    Article article = JSON.parseObject(xmPost.getContent(), Article.class);
    // Fields kept on the post overwrite whatever the stored JSON held.
    article.setId(xmPost.getId());
    article.setLikeCount(xmPost.getLikeCount());
    article.setViewCount(xmPost.getViewCount());
    article.setCommentCount(xmPost.getCommentCount());
    article.setTimestamp(xmPost.getTimestamp());
    return article;
  }
}
