/*
 * Maps one row of the EvidSkolarinaGlavaTable table, adds money columns computed by SQL functions,
 * and can fetch rows without knowing sifUpGod. Each amount has three fields: a plain one, a KN one
 * and an EUR one. The constructor picks each field's SQL text from the prijeEura flag and whether
 * the app is the dev app. fillUnboundWrapperFields derives akGodina2 after a row is read.
 * checkPrimKeys and getSelectForPreparedFetch let a null sifUpGod stay out of a keyed fetch.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;
import hr.fer.zpm.dev.DevApplication;

import isvu.db.table.basic.EvidSkolarinaGlavaTable;
import isvu.db.wrapper.basic.StudVUWrapper;

import java.sql.Connection;
import java.sql.SQLException;

public class EvidSkolarinaGlavaWrapper extends RowWrapper {

	/**
	 * Columns the computed fields pass to the SQL functions through the --table-- placeholder, so
	 * their values drive every amount below.
	 */
	public IntegerField sifVU;
	public CharField JMBAG;
	public SmallintField akGodina;
	/**
	 * Unbound field: no SQL expression is set for it, and it is filled only in
	 * fillUnboundWrapperFields as akGodina plus one.
	 */
	public SmallintField akGodina2;
	public SmallintField nastGodina;
	public CharField paralelniStudij;
	/**
	 * Primary key column that checkPrimKeys lets be null and that getSelectForPreparedFetch turns
	 * into a no-op condition when null.
	 */
	public IntegerField sifUpGod;
	public SmallintField promjenaSmjera;
	/**
	 * Plain amount fields get a real SQL function only in the dev app with prijeEura false;
	 * otherwise they read as NULL::DECIMAL.
	 */
	public DecimalField saldo;
	public DecimalField saldoNaDan;
	public DecimalField iznosSkolarinaVU;
	public DecimalField promjenaSkolarinaRjesGodStudij;
	public DecimalField dugovanjeGodStudij;
	public DecimalField potrazivanjeGodStudij;
	/**
	 * KN and EUR pairs of the amounts above; unlike the plain fields, they always get a function
	 * call, never a NULL.
	 */
	public DecimalField iznosSkolarinaVUKN, iznosSkolarinaVUEUR,
		dugovanjeGodStudijKN, dugovanjeGodStudijEUR,
		promjenaSkolarinaRjesGodStudijKN, promjenaSkolarinaRjesGodStudijEUR,
		potrazivanjeGodStudijKN, potrazivanjeGodStudijEUR;
	public DecimalField saldoKN, saldoEUR, saldoNaDanKN, saldoNaDanEUR;
    /**
     * Parent wrapper, created only when the expand constraint allows; it stays null otherwise, so
     * callers must check it.
     */
    public StudVUWrapper studVU;
	public UpisGodineWrapper upisGodine;

	public EvidSkolarinaGlavaWrapper (String name, RowWrapper childWrapper,
		DatabaseToolkit toolkit, Connection conn,
		RowWrapperExpandConstraint expandConstraint)
	{
		super (name);
		// Toolkit, connection, child and table are set first, before any field is built with this
		// wrapper as owner.
		setDatabaseToolkitAndConnection (toolkit, conn);
		setChildWrapper (childWrapper);
		setTable (new EvidSkolarinaGlavaTable ());

		// The format shows at least one digit with no decimals, e.g. 2024.
		akGodina2 = new SmallintField (this, "akGodina2", "", "", "###0",
		    1, false, true);
		addWrapperField (akGodina2);

		// Outside the dev app the flag is forced true whatever isPrijeEura returns, so production
		// always takes the pre-euro branches below.
		boolean prijeEura = DevApplication.isPrijeEura();
		if (!DevApplication.isDevApp()) prijeEura = true;

		saldo = new DecimalField (this, "saldo",
			"", "", "######0.00", 7, 2, true, true);
		// Example: dev app with prijeEura false calls saldoStudenta with the five key columns; any
		// other case yields NULL::DECIMAL.
		if (prijeEura || !DevApplication.isDevApp())
			saldo.setSqlExpressionSubquery ("NULL::DECIMAL");
		else
			saldo.setSqlExpressionSubquery ("saldoStudenta "
			  + "(--table--.sifVU, --table--.JMBAG, --table--.akGodina, "
			  + "--table--.nastGodina, --table--.paralelniStudij)");
		addWrapperField (saldo);

		saldoKN = new DecimalField (this, "saldoKN",
			"", "", "######0.00", 7, 2, true, true);
		// With prijeEura the KN value is the plain saldoStudenta result; otherwise
		// saldoStudentaUzEuro is asked for it in 'kn'.
		if (prijeEura) saldoKN.setSqlExpressionSubquery (
			"saldoStudenta ("
			+"--table--.sifVU, --table--.JMBAG, "
			+"--table--.akGodina, --table--.nastGodina, --table--.paralelniStudij)");
		else saldoKN.setSqlExpressionSubquery (
			"saldoStudentaUzEuro ("
			+"--table--.sifVU, --table--.JMBAG, "
			+"--table--.akGodina, --table--.nastGodina, --table--.paralelniStudij, 'kn')");
		addWrapperField (saldoKN);

		saldoEUR = new DecimalField (this, "saldoEUR",
			"", "", "######0.00", 7, 2, true, true);
		// Pre-euro, the EUR value converts the KN balance with getIznosUValuti from 'kn' to 'eur';
		// after that, saldoStudentaUzEuro returns it in 'eur' directly.
		if (prijeEura)
			saldoEUR.setSqlExpressionSubquery (
				"getIznosUValuti(saldoStudenta (--table--.sifVU, --table--.JMBAG, "
				+"--table--.akGodina, --table--.nastGodina, "
				+"--table--.paralelniStudij), 'kn', 'eur')");
		else saldoEUR.setSqlExpressionSubquery (
    		"saldoStudentaUzEuro (--table--.sifVU, --table--.JMBAG, "
    		+"--table--.akGodina, --table--.nastGodina, "
			+"--table--.paralelniStudij, 'eur')");
		addWrapperField (saldoEUR);

		saldoNaDan = new DecimalField (this, "saldoNaDan",
			"", "", "######0.00", 7, 2, true, true);
		// The NaDan variants add TODAY as a sixth argument, so the balance is computed as of the
		// query's current date.
		if (prijeEura || !DevApplication.isDevApp())
			saldoNaDan.setSqlExpressionSubquery ("NULL::DECIMAL");
    		else saldoNaDan.setSqlExpressionSubquery (
    			"saldoStudentaNaDan ("
    			+"--table--.sifVU, --table--.JMBAG, --table--.akGodina, "
    			+"--table--.nastGodina, --table--.paralelniStudij, TODAY)");
		addWrapperField (saldoNaDan);

		saldoNaDanKN = new DecimalField (this, "saldoNaDanKN",
			"", "", "######0.00", 7, 2, true, true);
		if (prijeEura) saldoNaDanKN.setSqlExpressionSubquery ("saldoStudentaNaDan ("
			+"--table--.sifVU, --table--.JMBAG, "
			+"--table--.akGodina, --table--.nastGodina, --table--.paralelniStudij, "
			+"TODAY)");
		else saldoNaDanKN.setSqlExpressionSubquery (
    		"saldoStudentaNaDanUzEuro ("
	    	+"--table--.sifVU, --table--.JMBAG, "
	    	+"--table--.akGodina, --table--.nastGodina, --table--.paralelniStudij, "
		    +"TODAY, 'kn')");
		addWrapperField (saldoNaDanKN);

		saldoNaDanEUR = new DecimalField (this, "saldoNaDanEUR",
			"", "", "######0.00", 7, 2, true, true);
		if (prijeEura)
			saldoNaDanEUR.setSqlExpressionSubquery (
				"getIznosUValuti(saldoStudentaNaDan (--table--.sifVU, --table--.JMBAG, "
				+"--table--.akGodina, --table--.nastGodina, "
				+"--table--.paralelniStudij, TODAY), 'kn', 'eur')");
		else saldoNaDanEUR.setSqlExpressionSubquery (
			"saldoStudentaNaDanUzEuro (--table--.sifVU, --table--.JMBAG, "
			+"--table--.akGodina, --table--.nastGodina, --table--.paralelniStudij, "
			+"TODAY, 'eur')");
		addWrapperField (saldoNaDanEUR);

		iznosSkolarinaVU = new DecimalField (this, "iznosSkolarinaVU",
			"", "", "######0.00", 7, 2, true, true);
		// Tuition amounts take only sifUpGod, not the five-column key used by the balance
		// functions.
		if (prijeEura || !DevApplication.isDevApp())
			iznosSkolarinaVU.setSqlExpressionSubquery ("NULL::DECIMAL");
    		else iznosSkolarinaVU.setSqlExpressionSubquery ("getIznosSkolarina2 "
    			+ "(--table--.sifUpGod)");
		addWrapperField (iznosSkolarinaVU);
		iznosSkolarinaVUKN = new DecimalField (this, "iznosSkolarinaVUKN",
			"", "", "######0.00", 7, 2, true, true);
		// Same three-way scheme as the balances: old function in KN, converted for EUR, or the
		// UzEuro function with a currency code.
		if (prijeEura) iznosSkolarinaVUKN.setSqlExpressionSubquery (
			"getIznosSkolarina2 (--table--.sifUpGod)");
    	else iznosSkolarinaVUKN.setSqlExpressionSubquery (
	    	"getIznosSkolarina2UzEuro (--table--.sifUpGod, 'kn')");
		addWrapperField (iznosSkolarinaVUKN);
		iznosSkolarinaVUEUR = new DecimalField (this, "iznosSkolarinaVUEUR",
			"", "", "######0.00", 7, 2, true, true);
		if (prijeEura)
			iznosSkolarinaVUEUR.setSqlExpressionSubquery (
				"getIznosUValuti(getIznosSkolarina2 (--table--.sifUpGod), 'kn', 'eur')");
    	else iznosSkolarinaVUEUR.setSqlExpressionSubquery (
	    	"getIznosSkolarina2UzEuro (--table--.sifUpGod, 'eur')");
		addWrapperField (iznosSkolarinaVUEUR);

		promjenaSkolarinaRjesGodStudij = new DecimalField (this,
			"promjenaSkolarinaRjesGodStudij", "", "", "######0.00", 7, 2, true, true);
		// Same NULL rule as the other plain fields: a real value only in the dev app with
		// prijeEura false.
		if (prijeEura || !DevApplication.isDevApp())
			promjenaSkolarinaRjesGodStudij.setSqlExpressionSubquery ("NULL::DECIMAL");
		else promjenaSkolarinaRjesGodStudij.setSqlExpressionSubquery ("promjenaSkolarinaRjesGodStudij "
	           +"(--table--.sifVU, --table--.JMBAG, --table--.akGodina, --table--.nastGodina, --table--.paralelniStudij)");
		addWrapperField (promjenaSkolarinaRjesGodStudij);
		promjenaSkolarinaRjesGodStudijKN = new DecimalField (this,
			"promjenaSkolarinaRjesGodStudijKN", "", "", "######0.00", 7, 2, true, true);
		if (prijeEura) promjenaSkolarinaRjesGodStudijKN.setSqlExpressionSubquery (
			"promjenaSkolarinaRjesGodStudij (--table--.sifVU, --table--.JMBAG, "
			+"--table--.akGodina, --table--.nastGodina, --table--.paralelniStudij)");
		else promjenaSkolarinaRjesGodStudijKN.setSqlExpressionSubquery (
			"promjenaSkolarinaRjesGodStudijUzEuro (--table--.sifVU, --table--.JMBAG, "
			+"--table--.akGodina, --table--.nastGodina, --table--.paralelniStudij, "
			+"'kn')");
		addWrapperField (promjenaSkolarinaRjesGodStudijKN);
		promjenaSkolarinaRjesGodStudijEUR = new DecimalField (this,
			"promjenaSkolarinaRjesGodStudijEUR", "", "", "######0.00", 7, 2, true, true);
		if (prijeEura) promjenaSkolarinaRjesGodStudijEUR.setSqlExpressionSubquery (
			"getIznosUValuti(promjenaSkolarinaRjesGodStudij (--table--.sifVU, "
			+"--table--.JMBAG, --table--.akGodina, --table--.nastGodina, "
			+"--table--.paralelniStudij), 'kn', 'eur')");
		else promjenaSkolarinaRjesGodStudijEUR.setSqlExpressionSubquery (
			"promjenaSkolarinaRjesGodStudijUzEuro (--table--.sifVU, --table--.JMBAG, "
			+"--table--.akGodina, --table--.nastGodina, --table--.paralelniStudij, "
			+"'eur')");
		addWrapperField (promjenaSkolarinaRjesGodStudijEUR);

		dugovanjeGodStudij = new DecimalField (this, "dugovanjeGodStudij",
			"", "", "######0.00", 7, 2, true, true);
		// Same plain, KN and EUR pattern, built from dugovanjeGodStudij and its UzEuro form.
		if (prijeEura || !DevApplication.isDevApp())
			dugovanjeGodStudij.setSqlExpressionSubquery ("NULL::DECIMAL");
		else dugovanjeGodStudij.setSqlExpressionSubquery ("dugovanjeGodStudij "
			+"(--table--.sifVU, --table--.JMBAG, --table--.akGodina, "
			+"--table--.nastGodina, --table--.paralelniStudij)");
		addWrapperField (dugovanjeGodStudij);
		dugovanjeGodStudijKN = new DecimalField (this, "dugovanjeGodStudijKN",
			"", "", "######0.00", 7, 2, true, true);
		if (prijeEura) dugovanjeGodStudijKN.setSqlExpressionSubquery (
			"dugovanjeGodStudij (--table--.sifVU, --table--.JMBAG, "
			+"--table--.akGodina, --table--.nastGodina, --table--.paralelniStudij)");
		else dugovanjeGodStudijKN.setSqlExpressionSubquery (
			"dugovanjeGodStudijUzEuro (--table--.sifVU, --table--.JMBAG, "
			+"--table--.akGodina, --table--.nastGodina, --table--.paralelniStudij, 'kn')");
		addWrapperField (dugovanjeGodStudijKN);
		dugovanjeGodStudijEUR = new DecimalField (this, "dugovanjeGodStudijEUR",
			"", "", "######0.00", 7, 2, true, true);
		if (prijeEura) dugovanjeGodStudijEUR.setSqlExpressionSubquery (
			"getIznosUValuti(dugovanjeGodStudij (--table--.sifVU, --table--.JMBAG, "
			+"--table--.akGodina, --table--.nastGodina, --table--.paralelniStudij), "
			+"'kn', 'eur')");
		else dugovanjeGodStudijEUR.setSqlExpressionSubquery (
			"dugovanjeGodStudijUzEuro (--table--.sifVU, --table--.JMBAG, "
			+"--table--.akGodina, --table--.nastGodina, --table--.paralelniStudij, "
			+"'eur')");
		addWrapperField (dugovanjeGodStudijEUR);

		potrazivanjeGodStudij = new DecimalField (this, "potrazivanjeGodStudij",
			"", "", "######0.00", 7, 2, true, true);
		// Same plain, KN and EUR pattern, built from potrazivanjeGodStudij and its UzEuro form.
		if (prijeEura || !DevApplication.isDevApp())
			potrazivanjeGodStudij.setSqlExpressionSubquery ("NULL::DECIMAL");
		else potrazivanjeGodStudij.setSqlExpressionSubquery ("potrazivanjeGodStudij "
			+"(--table--.sifVU, --table--.JMBAG, --table--.akGodina, "
			+"--table--.nastGodina, --table--.paralelniStudij)");
		addWrapperField (potrazivanjeGodStudij);
		potrazivanjeGodStudijKN = new DecimalField (this, "potrazivanjeGodStudijKN",
			"", "", "######0.00", 7, 2, true, true);
		if (prijeEura) potrazivanjeGodStudijKN.setSqlExpressionSubquery (
			"potrazivanjeGodStudij (--table--.sifVU, --table--.JMBAG, "
			+"--table--.akGodina, --table--.nastGodina, --table--.paralelniStudij)");
		else potrazivanjeGodStudijKN.setSqlExpressionSubquery (
			"potrazivanjeGodStudijUzEuro (--table--.sifVU, --table--.JMBAG, "
			+"--table--.akGodina, --table--.nastGodina, --table--.paralelniStudij, 'kn')");
		addWrapperField (potrazivanjeGodStudijKN);
		potrazivanjeGodStudijEUR = new DecimalField (this, "potrazivanjeGodStudijEUR",
			"", "", "######0.00", 7, 2, true, true);
		if (prijeEura) potrazivanjeGodStudijEUR.setSqlExpressionSubquery (
			"getIznosUValuti(potrazivanjeGodStudij (--table--.sifVU, --table--.JMBAG, "
			+"--table--.akGodina, --table--.nastGodina, --table--.paralelniStudij), "
			+"'kn', 'eur')");
		else potrazivanjeGodStudijEUR.setSqlExpressionSubquery (
			"potrazivanjeGodStudijUzEuro (--table--.sifVU, --table--.JMBAG, "
			+"--table--.akGodina, --table--.nastGodina, --table--.paralelniStudij, "
			+"'eur')");
		addWrapperField (potrazivanjeGodStudijEUR);

        // The parent is linked through the named foreign key and gets the same toolkit, connection
        // and expand constraint, so expansion stops where the constraint says.
        if (continueExpand ("studVU", expandConstraint)) {
            studVU = new StudVUWrapper ("studVU", this, toolkit, conn, expandConstraint);
            addParentWrapper (studVU, "fkEvidSkolarinaGlavaStudVU");
        }

		// These calls run only after every field and the optional parent have been registered.
		setQBEManager (new QBEManager (this));
		setReferences();
		// Passes false to setLockThrowsExceptionOnNoRow instead of keeping the base-class setting.
		setLockThrowsExceptionOnNoRow (false);
		setDefaultOrderBy();
	}

	/**
	 * Named wrapper with no child, toolkit, connection or expand constraint; these can be supplied
	 * later.
	 */
	public EvidSkolarinaGlavaWrapper(String name) {
		this(name, null, null, null, null);
	}

	/**
	 * Uses the default name evidSkolarinaGlava but limits parent expansion.
	 */
	public EvidSkolarinaGlavaWrapper(RowWrapperExpandConstraint expandConstraint) {
		this("evidSkolarinaGlava", null, null, null, expandConstraint);
	}

	/**
	 * Default name with every other argument null.
	 */
	public EvidSkolarinaGlavaWrapper() {
		this("evidSkolarinaGlava", null, null, null, null);
	}

	/**
	 * Default name bound to a toolkit and connection, with no expand constraint.
	 */
	public EvidSkolarinaGlavaWrapper(DatabaseToolkit toolkit, Connection conn) {
		this("evidSkolarinaGlava", null, toolkit, conn, null);
	}

	/**
	 * Default name with a toolkit, a connection and an expand constraint.
	 */
	public EvidSkolarinaGlavaWrapper(DatabaseToolkit toolkit, Connection conn,
		RowWrapperExpandConstraint expandConstraint) {
		this("evidSkolarinaGlava", null, toolkit, conn, expandConstraint);
	}

	/**
	 * Leaves akGodina2 unchanged when akGodina is null; e.g. akGodina 2023 sets akGodina2 to 2024.
	 */
	public void fillUnboundWrapperFields () throws SQLException {
		if (!akGodina.isNull()) {
			akGodina2.setValue (akGodina.getIntValue() + 1);
		}
	}

	/**
	 * Returns true when every key field except sifUpGod is non-null, so a row can be fetched by
	 * the other keys alone; an empty key array gives true.
	 */
	public boolean checkPrimKeys() {
        WrapperField[] pkeys = this.getPrimKeyFieldsArray();
        for (int i = 0; i < pkeys.length; i++) {
            if (pkeys[i].getName().equals("sifUpGod"))
                continue;
            if (pkeys[i].isNull())
                return false;
        }
        return true;
    }

	@Override
	public String getSelectForPreparedFetch() {
		// Starts from the select built by the base class and patches only its sifUpGod condition.
		String sel = super.getSelectForPreparedFetch();
		StringBuffer sb = new StringBuffer (sel);

		// Exact text searched for in the base select; the patch depends on the base select
		// containing it in this form.
		String cond = "AND evidSkolarinaGlava.sifUpGod=?";
		int start = sel.indexOf(cond);
		int end = start+cond.length();

		// The condition is relaxed only when the sifUpGod key field is null; with a value set the
		// select is returned unchanged.
		WrapperField[] pkeys = this.getPrimKeyFieldsArray();
		for (int i = 0; i < pkeys.length; i++) {
			if (pkeys[i].getName().equals("sifUpGod") && pkeys[i].isNull()) {
				// Adding OR 1=1 makes the test always true while keeping the placeholder, so the
				// statement still takes the same parameters in the same order. Example: "AND
				// evidSkolarinaGlava.sifUpGod=?" becomes "AND (evidSkolarinaGlava.sifUpGod=? OR
				// 1=1)".
				sb.replace(start, end, "AND (evidSkolarinaGlava.sifUpGod=? OR 1=1)");
			}
		}
		return sb.toString();
	}

}
