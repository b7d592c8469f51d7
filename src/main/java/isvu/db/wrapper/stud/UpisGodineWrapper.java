package isvu.db.wrapper.stud;

/**
 * Wrapper upisa godine. EvidSkolarinaGlavaWrapper ga samo deklarira kao polje koje nitko ne
 * postavlja, pa ovdje nema ništa više od tipa.
 */
public class UpisGodineWrapper {
}
