package eu.zensarel.ticketingandroidlibrary.repositoryholder

import eu.zensarel.ticketingandroidlibrary.article.ArticleDao

/**
 * Holds the ArticleDao under the articleRepository name and adds no behavior.
 */
class ArticleRepositoryHolder(val articleRepository: ArticleDao)
