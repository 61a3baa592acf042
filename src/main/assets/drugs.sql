CREATE TABLE language (id INTEGER PRIMARY KEY, code TEXT);
CREATE TABLE drug (id INTEGER PRIMARY KEY, language INTEGER, name TEXT, alternate_name TEXT, content TEXT, favorite INTEGER DEFAULT 0, bookmark TEXT);
INSERT INTO language VALUES (1, 'en'), (5, 'fr');
INSERT INTO drug (id, language, name, alternate_name, content) VALUES
(1, 1, 'Aspirin', 'Acetylsalicylic acid', '<p>Relieves pain and fever.</p>'),
(2, 1, 'Ibuprofen', NULL, '<p>Painkiller. <a href="https://en.wikipedia.org/wiki/Ibuprofen">More</a></p>'),
(3, 1, 'Paracetamol', NULL, '<p>Relieves pain and fever.</p>'),
(4, 5, 'Amoxicilline', NULL, '<p>Antibiotique.</p>'),
(5, 5, 'Ibuprofène', NULL, '<p>Anti-inflammatoire.</p>'),
(6, 5, 'Paracétamol', 'Acétaminophène', '<p>Contre la douleur et la fièvre.</p>');
