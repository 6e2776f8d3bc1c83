package app.events

/** Bus event: sections that were lost from the list were restored. */
class RestoreLostSections
