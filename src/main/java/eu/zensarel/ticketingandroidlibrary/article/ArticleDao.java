package eu.zensarel.ticketingandroidlibrary.article;

import eu.zensarel.ticketingandroidlibrary.article2.SDKArticle;
/**
 * The SDKArticle table; ArticleDaoImpl implements it and LibraryDatabase.articleDao() returns it.
 */
public interface ArticleDao {
    void insert(SDKArticle article);
}
