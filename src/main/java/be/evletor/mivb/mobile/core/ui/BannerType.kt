package be.evletor.mivb.mobile.core.ui

/** Kind of an app.banner2.Banner: it picks the banner's colours and icon. */
enum class BannerType { INFO, WARNING }
