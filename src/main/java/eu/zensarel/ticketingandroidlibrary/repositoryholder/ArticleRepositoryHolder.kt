package eu.zensarel.ticketingandroidlibrary.repositoryholder

import eu.zensarel.ticketingandroidlibrary.article.LogDao

/**
 * Holds the LogDao under the articleRepository name and adds no behavior.
 */
class ArticleRepositoryHolder(val articleRepository: LogDao)
