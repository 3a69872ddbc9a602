package icons

/** An icon a tab can show (app.account.TabItem's selected / unselected icon); no caller reads one yet. */
interface Icon
