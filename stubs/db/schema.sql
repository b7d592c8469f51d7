-- Stand-in database: PostgreSQL in place of the back end's own database, with the tables,
-- functions and procedure that the wrappers' SQL calls, each in its plainest working form.

CREATE TABLE studVU (sifVU INTEGER, JMBAG VARCHAR(10), PRIMARY KEY (sifVU, JMBAG));
CREATE TABLE skolarinaVUGlava (sifVU INTEGER, akGodina SMALLINT, PRIMARY KEY (sifVU, akGodina));
CREATE TABLE smjer (sifVU INTEGER, sifSmjer SMALLINT, PRIMARY KEY (sifVU, sifSmjer));
CREATE TABLE temeljFinStudij (sifTemeljFin SMALLINT PRIMARY KEY);
CREATE TABLE centarVU (sifVU INTEGER, oznCentarVU VARCHAR(3), PRIMARY KEY (sifVU, oznCentarVU));
CREATE TABLE indUpis (sifIndUpis SMALLINT PRIMARY KEY);
CREATE TABLE elUstNast (oznElUstNast VARCHAR(3), brElUstNast SMALLINT,
  PRIMARY KEY (oznElUstNast, brElUstNast));

CREATE TABLE evidSkolarinaGlava (sifVU INTEGER, JMBAG VARCHAR(10), akGodina SMALLINT,
  nastGodina SMALLINT, paralelniStudij VARCHAR(1), sifUpGod INTEGER, promjenaSmjera SMALLINT,
  PRIMARY KEY (sifVU, JMBAG, akGodina, nastGodina, paralelniStudij, sifUpGod));

CREATE TABLE skolarinaVUTemp (sifVU INTEGER, sifSmjer SMALLINT, akGodina SMALLINT,
  nastGodina SMALLINT, sifTemeljFin SMALLINT, oznCentarVU VARCHAR(3), oznElUstNast VARCHAR(3),
  brElUstNast SMALLINT, sifIndUpis SMALLINT, iznosSkolarina DECIMAL(10,2), maxBrojRata SMALLINT,
  skolarinaPoECTS VARCHAR(1), PRIMARY KEY (sifVU, sifSmjer, akGodina, nastGodina, sifTemeljFin,
  oznCentarVU, oznElUstNast, brElUstNast, sifIndUpis));

-- Each enrolment's tuition, in its academic year's currency.
CREATE TABLE upisGodine (sifUpGod INTEGER PRIMARY KEY, akGodina SMALLINT,
  iznosSkolarina DECIMAL(10,2));

-- The items of a student's study year, looked up by its five key columns. vrsta: 'D' debt,
-- 'P' claim, 'R' change of tuition by decision; oznValuta: 'kn' or 'eur'.
CREATE TABLE stavkaGodStudij (sifVU INTEGER, JMBAG VARCHAR(10), akGodina SMALLINT,
  nastGodina SMALLINT, paralelniStudij VARCHAR(1), datum DATE, vrsta VARCHAR(1),
  iznos DECIMAL(10,2), oznValuta VARCHAR(3));

CREATE TABLE zakljucavanje (sifOrgJed INTEGER, akGodina SMALLINT, sifVrZakljucavanje SMALLINT,
  oznZakljucan VARCHAR(1), PRIMARY KEY (sifOrgJed, akGodina, sifVrZakljucavanje));

-- Between 'kn' and 'eur' at the fixed rate of 7.53450 kuna to the euro, rounded to the cent.
CREATE FUNCTION getIznosUValuti(iznos DECIMAL, izValute TEXT, uValutu TEXT) RETURNS DECIMAL
LANGUAGE sql AS $$ SELECT CASE WHEN izValute = uValutu THEN iznos
  WHEN uValutu = 'eur' THEN ROUND(iznos / 7.53450, 2) ELSE ROUND(iznos * 7.53450, 2) END $$;

CREATE FUNCTION getOznValutaAkGodina(akGodina INTEGER) RETURNS TEXT
LANGUAGE sql AS $$ SELECT CASE WHEN akGodina < 2023 THEN 'kn' ELSE 'eur' END $$;

-- The sum of one kind of a study year's items ($1-$5) up to a day (all when it is NULL),
-- each item converted to the currency asked for.
CREATE FUNCTION iznosStavki(INTEGER, TEXT, INTEGER, INTEGER, TEXT, vrsta TEXT, naDan DATE,
  uValutu TEXT) RETURNS DECIMAL
LANGUAGE sql AS $$ SELECT COALESCE(SUM(getIznosUValuti(s.iznos, s.oznValuta, $8)), 0)
  FROM stavkaGodStudij s WHERE s.sifVU = $1 AND s.JMBAG = $2 AND s.akGodina = $3
  AND s.nastGodina = $4 AND s.paralelniStudij = $5 AND s.vrsta = $6
  AND ($7 IS NULL OR s.datum <= $7) $$;

CREATE FUNCTION dugovanjeGodStudijUzEuro(INTEGER, TEXT, INTEGER, INTEGER, TEXT, TEXT)
RETURNS DECIMAL LANGUAGE sql AS $$ SELECT iznosStavki($1, $2, $3, $4, $5, 'D', NULL, $6) $$;
CREATE FUNCTION dugovanjeGodStudij(INTEGER, TEXT, INTEGER, INTEGER, TEXT)
RETURNS DECIMAL LANGUAGE sql AS $$ SELECT dugovanjeGodStudijUzEuro($1, $2, $3, $4, $5, 'kn') $$;

CREATE FUNCTION potrazivanjeGodStudijUzEuro(INTEGER, TEXT, INTEGER, INTEGER, TEXT, TEXT)
RETURNS DECIMAL LANGUAGE sql AS $$ SELECT iznosStavki($1, $2, $3, $4, $5, 'P', NULL, $6) $$;
CREATE FUNCTION potrazivanjeGodStudij(INTEGER, TEXT, INTEGER, INTEGER, TEXT)
RETURNS DECIMAL LANGUAGE sql AS $$ SELECT potrazivanjeGodStudijUzEuro($1, $2, $3, $4, $5, 'kn') $$;

CREATE FUNCTION promjenaSkolarinaRjesGodStudijUzEuro(INTEGER, TEXT, INTEGER, INTEGER, TEXT, TEXT)
RETURNS DECIMAL LANGUAGE sql AS $$ SELECT iznosStavki($1, $2, $3, $4, $5, 'R', NULL, $6) $$;
CREATE FUNCTION promjenaSkolarinaRjesGodStudij(INTEGER, TEXT, INTEGER, INTEGER, TEXT)
RETURNS DECIMAL LANGUAGE sql
AS $$ SELECT promjenaSkolarinaRjesGodStudijUzEuro($1, $2, $3, $4, $5, 'kn') $$;

-- The balance: debt plus change of tuition less claim.
CREATE FUNCTION saldoStudentaNaDanUzEuro(INTEGER, TEXT, INTEGER, INTEGER, TEXT, DATE, TEXT)
RETURNS DECIMAL LANGUAGE sql AS $$ SELECT iznosStavki($1, $2, $3, $4, $5, 'D', $6, $7)
  + iznosStavki($1, $2, $3, $4, $5, 'R', $6, $7) - iznosStavki($1, $2, $3, $4, $5, 'P', $6, $7) $$;
CREATE FUNCTION saldoStudentaNaDan(INTEGER, TEXT, INTEGER, INTEGER, TEXT, DATE)
RETURNS DECIMAL LANGUAGE sql AS $$ SELECT saldoStudentaNaDanUzEuro($1, $2, $3, $4, $5, $6, 'kn') $$;
CREATE FUNCTION saldoStudentaUzEuro(INTEGER, TEXT, INTEGER, INTEGER, TEXT, TEXT)
RETURNS DECIMAL LANGUAGE sql AS $$ SELECT saldoStudentaNaDanUzEuro($1, $2, $3, $4, $5, NULL, $6) $$;
CREATE FUNCTION saldoStudenta(INTEGER, TEXT, INTEGER, INTEGER, TEXT)
RETURNS DECIMAL LANGUAGE sql AS $$ SELECT saldoStudentaUzEuro($1, $2, $3, $4, $5, 'kn') $$;

-- The tuition of an enrolment.
CREATE FUNCTION getIznosSkolarina2UzEuro(sifUpGod INTEGER, uValutu TEXT) RETURNS DECIMAL
LANGUAGE sql AS $$ SELECT getIznosUValuti(u.iznosSkolarina, getOznValutaAkGodina(u.akGodina), $2)
  FROM upisGodine u WHERE u.sifUpGod = $1 $$;
CREATE FUNCTION getIznosSkolarina2(sifUpGod INTEGER) RETURNS DECIMAL
LANGUAGE sql AS $$ SELECT getIznosSkolarina2UzEuro($1, 'kn') $$;

-- Puts the tuition amounts into skolarinaVUTemp, or replaces the row with their key.
CREATE PROCEDURE insertSkolarinaVU(sifVU INTEGER, sifSmjer SMALLINT, akGodina SMALLINT,
  nastGodina SMALLINT, sifTemeljFin SMALLINT, oznCentarVU TEXT, oznElUstNast TEXT,
  brElUstNast SMALLINT, sifIndUpis SMALLINT, iznosSkolarina DECIMAL, maxBrojRata SMALLINT,
  skolarinaPoECTS TEXT)
LANGUAGE sql AS $$ INSERT INTO skolarinaVUTemp
  VALUES ($1, $2, $3, $4, $5, $6, $7, $8, $9, $10, $11, $12)
  ON CONFLICT ON CONSTRAINT skolarinaVUTemp_pkey DO UPDATE SET iznosSkolarina = $10,
  maxBrojRata = $11, skolarinaPoECTS = $12 $$;
