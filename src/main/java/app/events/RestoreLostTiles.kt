package app.events

/** Bus event: tiles whose section disappeared were put back into a section. */
class RestoreLostTiles
