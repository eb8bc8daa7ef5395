package app.db.orders

/** A row of the "biodata" table: the secret stored for biometric confirmation under [id]. */
class Biodata(val id: String, val secret: String?)
